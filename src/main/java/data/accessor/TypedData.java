/*
 * Holds one message payload, either a string or a byte array, together with an array of ports. The
 * kind field records which constructor ran: 0 for text, 1 for bytes. getText calls checkKind
 * first, so it only works on text-built instances.
 */
package data.accessor;

import androidx.webkit.WebMessagePortCompat;

import java.util.Objects;

public class TypedData {
    public final String text;

    public final byte[] bytes;

    public final WebMessagePortCompat[] accessors;

    public final int kind;

    public final void checkKind(int expected) {
        // A kind mismatch throws IllegalStateException, and no value is returned.
        if (expected != kind) {
            String kindText = kindName(kind);
            String expectedText = kindName(expected);
            throw new IllegalStateException("Wrong data accessor type detected. " + kindText + " expected, but got " + expectedText);
        }
    }

    public final String kindName(int kind) {
        String typeName = "Unknown";

        // Any value other than 0 or 1 falls through to "Unknown".
        switch (kind) {
            case 0:
                typeName = "String";
                break;
            case 1:
                typeName = "ArrayBuffer";
                break;
            default:
                break;
        }
        return typeName;
    }

    /**
     * Unlike the byte constructor, this one does not require non-null text. The ports array may
     * also be null.
     */
    public TypedData(String text, WebMessagePortCompat[] accessors){
        this.text = text;
        this.bytes = null;
        this.accessors = accessors;
        kind = 0;
    }

    public TypedData(byte[] bytes, WebMessagePortCompat[] accessors){
        // A null byte array throws NullPointerException before any field is set.
        Objects.requireNonNull(bytes);
        this.bytes = bytes;
        text = null;
        this.accessors = accessors;
        kind = 1;
    }

    public String getText() {
        // On a byte-built instance, kind is 1, so this call throws instead of returning null.
        checkKind(0);
        return text;
    }
}
