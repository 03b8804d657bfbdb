/*
 * Stand-in for MPAndroidChart (not served): the members the app calls.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
