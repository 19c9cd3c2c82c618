/*
 * Static helpers that build exceptions from a message, one throwing a YAMLException and one
 * returning an IllegalStateException.
 */
package org.yaml.snakeyaml;

import java.nio.ByteBuffer;

import org.yaml.snakeyaml.error.YAMLException;

public final class DumperOptions$ScalarStyle$$ExternalSyntheticBUOutline0 {
    public static void m(String str, Object obj) {
        throw new YAMLException(str + obj);
    }

    public static IllegalStateException m(String str, ByteBuffer byteBuffer) {
        // Fails with a NullPointerException when the buffer is null
        byteBuffer.getClass();
        // The exception is returned, not thrown, so the caller must throw it itself.
        return new IllegalStateException(str);
    }
}
