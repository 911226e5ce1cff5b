// Stand-in for Walle (com.meituan.android.walle), the APK channel library, which no package registry
// serves: reads and rewrites the ID-value pairs of an APK's APK Signing Block, the block that sits just
// before the zip central directory in a v2/v3-signed APK:
//   uint64 size, pairs (uint64 length, uint32 id, value), uint64 size, "APK Sig Block 42".
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Both read and write first call locate, which scans backwards for the end of central directory
 * record, takes the central directory offset from it, and checks the magic and the two matching
 * size fields before that offset to find where the block starts. read then walks the
 * length-prefixed pairs into an insertion-ordered map, throwing SignatureNotFoundException on a
 * truncated pair or on a length that runs past the block. write builds a new block from the given
 * pairs alone and writes it at the old block's start, followed by the saved central directory and
 * end record. It then patches the end record's directory offset and sets the file to the new
 * length.
 */
final class ApkSigningBlock {

    /** The pair that holds the channel JSON. */
    static final int CHANNEL_ID = 0x71777777;
    static final String CHANNEL_KEY = "channel";

    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final int FOOTER_SIZE = 24;

    private ApkSigningBlock() {
    }

    /** Where the pieces of the file are. */
    private static final class Layout {
        long blockStart;
        long centralDirOffset;
        long eocdOffset;
    }

    static Map<Integer, byte[]> read(File apk) throws IOException, SignatureNotFoundException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            Layout layout = locate(file);
            Map<Integer, byte[]> pairs = new LinkedHashMap<>();
            long pos = layout.blockStart + 8;
            long end = layout.centralDirOffset - FOOTER_SIZE;
            while (pos < end) {
                if (end - pos < 12) {
                    throw new SignatureNotFoundException("APK Signing Block: truncated pair");
                }
                long length = readLong(file, pos);
                if (length < 4 || length > end - pos - 8) {
                    throw new SignatureNotFoundException("APK Signing Block: bad pair length " + length);
                }
                int id = readInt(file, pos + 8);
                byte[] value = new byte[(int) (length - 4)];
                file.seek(pos + 12);
                file.readFully(value);
                pairs.put(id, value);
                pos += 8 + length;
            }
            return pairs;
        }
    }

    /** Replaces the block's pairs with these, moving the central directory and end record after it. */
    static void write(File apk, Map<Integer, byte[]> pairs) throws IOException, SignatureNotFoundException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            Layout layout = locate(file);

            long pairsSize = 0;
            for (byte[] value : pairs.values()) {
                pairsSize += 8 + 4 + value.length;
            }
            long blockSize = pairsSize + FOOTER_SIZE;
            ByteBuffer block = ByteBuffer.allocate((int) (blockSize + 8)).order(ByteOrder.LITTLE_ENDIAN);
            block.putLong(blockSize);
            for (Map.Entry<Integer, byte[]> pair : pairs.entrySet()) {
                block.putLong(4 + pair.getValue().length);
                block.putInt(pair.getKey());
                block.put(pair.getValue());
            }
            block.putLong(blockSize);
            block.putLong(MAGIC_LO);
            block.putLong(MAGIC_HI);

            byte[] tail = new byte[(int) (file.length() - layout.centralDirOffset)];
            file.seek(layout.centralDirOffset);
            file.readFully(tail);

            long newCentralDirOffset = layout.blockStart + block.capacity();
            // The end record's central directory offset (at +16) follows the directory.
            ByteBuffer.wrap(tail, (int) (layout.eocdOffset - layout.centralDirOffset) + 16, 4)
                    .order(ByteOrder.LITTLE_ENDIAN).putInt((int) newCentralDirOffset);

            file.seek(layout.blockStart);
            file.write(block.array());
            file.write(tail);
            file.setLength(newCentralDirOffset + tail.length);
        }
    }

    private static Layout locate(RandomAccessFile file) throws IOException, SignatureNotFoundException {
        Layout layout = new Layout();
        layout.eocdOffset = findEocd(file);
        layout.centralDirOffset = readInt(file, layout.eocdOffset + 16) & 0xFFFFFFFFL;
        if (layout.centralDirOffset < FOOTER_SIZE + 8 || layout.centralDirOffset > layout.eocdOffset) {
            throw new SignatureNotFoundException("no APK Signing Block before the central directory");
        }
        long footer = layout.centralDirOffset - FOOTER_SIZE;
        if (readLong(file, footer + 8) != MAGIC_LO || readLong(file, footer + 16) != MAGIC_HI) {
            throw new SignatureNotFoundException("no APK Signing Block (not v2/v3 signed)");
        }
        long blockSize = readLong(file, footer);
        layout.blockStart = layout.centralDirOffset - blockSize - 8;
        if (blockSize < FOOTER_SIZE || layout.blockStart < 0 || readLong(file, layout.blockStart) != blockSize) {
            throw new SignatureNotFoundException("APK Signing Block: sizes do not match");
        }
        return layout;
    }

    /** The end of central directory record: searched backwards over a comment of up to 65535 bytes. */
    private static long findEocd(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_SIZE) {
            throw new IOException("not a zip file");
        }
        int tailLength = (int) Math.min(length, EOCD_SIZE + 0xFFFF);
        byte[] tail = new byte[tailLength];
        file.seek(length - tailLength);
        file.readFully(tail);
        ByteBuffer buffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = tailLength - EOCD_SIZE; i >= 0; i--) {
            int commentLength = buffer.getShort(i + 20) & 0xFFFF;
            if (buffer.getInt(i) == EOCD_SIGNATURE && i + EOCD_SIZE + commentLength == tailLength) {
                return length - tailLength + i;
            }
        }
        throw new IOException("not a zip file: no end of central directory record");
    }

    private static int readInt(RandomAccessFile file, long pos) throws IOException {
        byte[] bytes = new byte[4];
        file.seek(pos);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static long readLong(RandomAccessFile file, long pos) throws IOException {
        byte[] bytes = new byte[8];
        file.seek(pos);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
