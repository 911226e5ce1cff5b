// Part of the stand-in for the app's own web API (see StubServer): the files it serves under /files/.
package com.lorvivik.mwzs.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Files behind the URLs the answers carry:
 * <ul>
 * <li>files/game-&lt;id&gt;.apk: a small zip package (what a download fetches), made from the game's
 * record, so each game has its own bytes and the same bytes every time; files/app-latest.apk the
 * same for the app's own update;</li>
 * <li>files/game-&lt;id&gt;.html: the page of an H5 game (its h5_url), with the same text;</li>
 * <li>files/img/&lt;name&gt;.png: a plain picture in one colour taken from the name (icons,
 * screenshots, banners, avatars named in the data file);</li>
 * <li>files/video/game-&lt;id&gt;.mp4: a game's video (a game record's video_url), an empty movie;</li>
 * <li>files/upload/&lt;n&gt;-&lt;name&gt;: the images the app uploaded with a comment, post, avatar or
 * feedback, as it sent them.</li>
 * </ul>
 */
final class StubFiles {
    /** One file: its bytes and MIME type. */
    static final class Blob {
        final byte[] bytes;
        final String type;

        Blob(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** Entry time inside the packages (the app's build time), so their bytes never change. */
    private static final long FIXED_TIME = 1684918200000L;

    private final Map<String, Blob> cache = new ConcurrentHashMap<>();
    private final Map<String, Blob> uploads = new ConcurrentHashMap<>();
    private int uploadCount;

    /** Keeps an uploaded file and answers its path under files/ (without the base URL). */
    synchronized String keepUpload(StubRequest.Upload u) {
        uploadCount++;
        String safe = u.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        if (safe.isEmpty()) {
            safe = "file";
        }
        String name = "upload/" + uploadCount + "-" + safe;
        uploads.put(name, new Blob(u.bytes, u.contentType.isEmpty() ? "application/octet-stream" : u.contentType));
        return "files/" + name;
    }

    /**
     * The file at files/&lt;name&gt;, or null. apkText gives the text packed into a game's package
     * (null when that game does not exist).
     */
    Blob find(String name, Function<String, String> apkText) {
        Blob up = uploads.get(name);
        if (up != null) {
            return up;
        }
        Blob b = cache.get(name);
        if (b != null) {
            return b;
        }
        if ("app-latest.apk".equals(name)) {
            b = new Blob(apk("Stand-in package of the app's latest version, served by the local stand-in of its web API.\n"),
                    "application/vnd.android.package-archive");
        } else if (name.startsWith("game-") && name.endsWith(".apk")) {
            String id = name.substring("game-".length(), name.length() - ".apk".length());
            String text = apkText.apply(id);
            if (text == null) {
                return null;
            }
            b = new Blob(apk(text), "application/vnd.android.package-archive");
        } else if (name.startsWith("game-") && name.endsWith(".html")) {
            String text = apkText.apply(name.substring("game-".length(), name.length() - ".html".length()));
            if (text == null) {
                return null;
            }
            b = new Blob(("<!DOCTYPE html><html><body><pre>" + text + "</pre></body></html>").getBytes(StandardCharsets.UTF_8),
                    "text/html; charset=utf-8");
        } else if (name.startsWith("img/") && name.endsWith(".png") && name.indexOf('/', 4) < 0) {
            b = new Blob(png(name.substring(4, name.length() - 4)), "image/png");
        } else if (name.startsWith("video/game-") && name.endsWith(".mp4") && apkText.apply(
                name.substring("video/game-".length(), name.length() - ".mp4".length())) != null) {
            b = new Blob(mp4(), "video/mp4");
        } else {
            return null;
        }
        cache.put(name, b);
        return b;
    }

    /** An MP4 file with an empty movie (file type and movie header boxes): a game's video. */
    static byte[] mp4() {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(24 + 8 + 108);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        b.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(0);
        b.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        for (int m : new int[]{0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) {
            b.putInt(m);
        }
        b.put(new byte[24]).putInt(1);
        return b.array();
    }

    /** A zip with the game's description and a filler entry, about 64 KiB in all. */
    static byte[] apk(String text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.setLevel(Deflater.NO_COMPRESSION);
            ZipEntry about = new ZipEntry("assets/stub-game.txt");
            about.setTime(FIXED_TIME);
            zip.putNextEntry(about);
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            ZipEntry filler = new ZipEntry("assets/filler.bin");
            filler.setTime(FIXED_TIME);
            zip.putNextEntry(filler);
            byte[] fill = new byte[64 * 1024];
            long seed = text.hashCode();
            for (int i = 0; i < fill.length; i++) {
                seed = seed * 6364136223846793005L + 1442695040888963407L;
                fill[i] = (byte) (seed >>> 56);
            }
            zip.write(fill);
            zip.closeEntry();
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A PNG in one colour. The size follows the name: "banner"/"cover" 690x300, "shot" 360x640,
     * anything else 128x128.
     */
    static byte[] png(String name) {
        int w = 128;
        int h = 128;
        if (name.contains("banner") || name.contains("cover")) {
            w = 690;
            h = 300;
        } else if (name.contains("shot")) {
            w = 360;
            h = 640;
        }
        int hash = name.hashCode();
        byte r = (byte) (0x40 + ((hash >>> 16) & 0x7f));
        byte g = (byte) (0x40 + ((hash >>> 8) & 0x7f));
        byte b = (byte) (0x40 + (hash & 0x7f));
        byte[] raw = new byte[h * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            z.write(buf, 0, n);
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        ihdr[8] = 8;
        ihdr[9] = 2;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
