/*
 * Plain holder for a text piece, its type, and its start and end offsets.
 */
package com.sdk.address.address.confirm.departure;

public class TextRange {

    public String text;
    public int type;
    public int start;
    public int end;
}
