package com.seldetec.hb.android.manager;

import com.common.android.fapi.BaseApi;
import com.common.test.App;

public class Api extends BaseApi<StApiInterface>{

    public static Api instance;

    public static Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    @Override
    protected String configServerHttpUrl() {
        return "http://203.0.113.10:8080/G237/andriod/";
    }

    @Override
    protected Class<StApiInterface> configServerEvent() {
        return StApiInterface.class;
    }

    public Api() {
        super(App.getAppContext());
    }
}
