/*
 * Text tag; Compound writes it with setString and reads non-compound server tags into it.
 */
package pers.tuershen.directiveitems.compoundlibrary.nms.nbt;

public class TagString extends TagBase {
    private String data;

    public TagString(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
