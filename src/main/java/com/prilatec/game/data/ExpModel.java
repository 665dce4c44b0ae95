/*
 * Holds one experience tier: a name with its begin and end bounds.
 */
package com.prilatec.game.data;

public class ExpModel {
    public int begin;
    public int end;
    public String name = "";
}
