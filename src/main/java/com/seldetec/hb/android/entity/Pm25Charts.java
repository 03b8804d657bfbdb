/*
 * Serializable class with no fields or methods of its own.
 */
package com.seldetec.hb.android.entity;

import java.io.Serializable;

public class Pm25Charts implements Serializable{
}
