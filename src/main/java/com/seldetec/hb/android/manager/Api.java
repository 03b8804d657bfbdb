/*
 * Lazily created shared instance that gives BaseApi the server prefix URL from Constants, the
 * StApiInterface type and the application context from App.
 */
package com.seldetec.hb.android.manager;

import com.common.android.fapi.BaseApi;
import com.common.test.App;
import com.seldetec.hb.android.constant.Constants;

public class Api extends BaseApi<StApiInterface>{

    public static Api instance;

    public static Api getInstance() {
        // Creation happens on the first call only; later calls return that same object.
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    @Override
    protected String configServerHttpUrl() {
        return Constants.SERVER_PREFIX_URL;
    }

    @Override
    protected Class<StApiInterface> configServerEvent() {
        return StApiInterface.class;
    }

    /**
     * Public, so code can still build instances apart from the shared one.
     */
    public Api() {
        super(App.getAppContext());
    }
}
