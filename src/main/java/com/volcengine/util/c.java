/*
 * LZ4 helpers that share the factory b. a compresses a whole array and trims the result to its
 * real length. b decompresses into a scratch buffer of a bytes and trims the result the same way.
 */
package com.volcengine.util;

import net.jpountz.lz4.LZ4Compressor;
import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4SafeDecompressor;

public class c {

    public static LZ4Factory b = LZ4Factory.fastestInstance();

    // Lz4 默认最大解压后日志 5MB
    public static final int a = 5 * 1024 * 1024;

    public static byte[] a(byte[] data) {
        int decompressedLen = data.length;
        LZ4Compressor compressor = b.fastCompressor();
        // The buffer is sized to the worst case so compress cannot run out of room; the copy below
        // drops the unused tail.
        int maxCompressedLength = compressor.maxCompressedLength(decompressedLen);
        byte[] compressed = new byte[maxCompressedLength];
        int compressedLength = compressor.compress(data, 0, decompressedLen, compressed, 0, maxCompressedLength);
        byte[] lz4Result = new byte[compressedLength];
        System.arraycopy(compressed, 0, lz4Result, 0, compressedLength);
        return lz4Result;
    }

    public static byte[] b(byte[] data) {
        // Null or empty input returns null, not an empty array.
        if (data == null || data.length == 0) return null;

        int decompressedLen = data.length;
        LZ4SafeDecompressor decompressor = b.safeDecompressor();
        // The decompressed output has to fit in a bytes (5 MB), because the safe decompressor does
        // not write past this buffer.
        byte[] compressed = new byte[a];
        int compressedLength = decompressor.decompress(data, 0, decompressedLen , compressed, 0);

        byte[] lz4Decompress = new byte[compressedLength];
        System.arraycopy(compressed, 0, lz4Decompress, 0, compressedLength);
        return lz4Decompress;
    }

}
