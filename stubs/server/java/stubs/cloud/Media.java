/*
 * The files the cloud stand-in serves besides pictures, made here (nothing is fetched): a short video (one
 * 64x32 frame of a solid colour, H.264 baseline in an MP4 file, each macroblock stored as raw samples) and
 * an app release (an archive that names its version).
 */
package stubs.cloud;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {
    private static final int WIDTH = 64, HEIGHT = 32, TIMESCALE = 1000, DURATION = 1000;

    private Media() {
    }

    /** An archive with one entry naming the release it stands for. */
    static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(b)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write(("stand-in release " + path.substring(path.lastIndexOf('/') + 1) + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return b.toByteArray();
    }

    /** A one-second MP4 video of one frame whose colour follows the seed. */
    static byte[] video(int seed) {
        byte[] sps = nal(0x67, new Bits().u(8, 66).u(8, 0xC0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                .ue(WIDTH / 16 - 1).ue(HEIGHT / 16 - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing());
        byte[] pps = nal(0x68, new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0)
                .se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0).trailing());
        // an IDR I slice: every macroblock is I_PCM (mb_type 25), its samples follow byte-aligned
        Bits slice = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(0).u(1, 0).u(1, 0).se(0).ue(1);
        int y = 40 + (seed & 0x7F), cb = 40 + ((seed >> 8) & 0x7F), cr = 40 + ((seed >> 16) & 0x7F);
        for (int mb = 0; mb < (WIDTH / 16) * (HEIGHT / 16); mb++) {
            slice.ue(25).align();
            for (int i = 0; i < 256; i++) slice.u(8, y);
            for (int i = 0; i < 64; i++) slice.u(8, cb);
            for (int i = 0; i < 64; i++) slice.u(8, cr);
        }
        byte[] frame = nal(0x65, slice.trailing());
        byte[] sample = cat(u32(frame.length), frame);

        byte[] ftyp = box("ftyp", cat("isom".getBytes(StandardCharsets.US_ASCII), u32(512),
                "isomiso2avc1mp41".getBytes(StandardCharsets.US_ASCII)));
        int moovSize = moov(sps, pps, sample.length, 0).length;
        byte[] moov = moov(sps, pps, sample.length, ftyp.length + moovSize + 8);
        return cat(ftyp, moov, box("mdat", sample));
    }

    private static byte[] moov(byte[] sps, byte[] pps, int sampleSize, int sampleOffset) {
        byte[] matrix = cat(u32(0x10000), u32(0), u32(0), u32(0), u32(0x10000), u32(0), u32(0), u32(0), u32(0x40000000));
        byte[] mvhd = full("mvhd", 0, cat(u32(0), u32(0), u32(TIMESCALE), u32(DURATION), u32(0x10000), u16(0x100), new byte[10],
                matrix, new byte[24], u32(2)));
        byte[] tkhd = full("tkhd", 3, cat(u32(0), u32(0), u32(1), u32(0), u32(DURATION), new byte[8], u16(0), u16(0), u16(0), u16(0),
                matrix, u32(WIDTH << 16), u32(HEIGHT << 16)));
        byte[] mdhd = full("mdhd", 0, cat(u32(0), u32(0), u32(TIMESCALE), u32(DURATION), u16(0x55C4), u16(0)));
        byte[] hdlr = full("hdlr", 0, cat(u32(0), "vide".getBytes(StandardCharsets.US_ASCII), new byte[12],
                "VideoHandler\0".getBytes(StandardCharsets.US_ASCII)));
        byte[] avcC = box("avcC", cat(new byte[]{1, 66, (byte) 0xC0, 30, (byte) 0xFF, (byte) 0xE1}, u16(sps.length), sps,
                new byte[]{1}, u16(pps.length), pps));
        byte[] compressor = new byte[32];
        byte[] avc1 = box("avc1", cat(new byte[6], u16(1), new byte[16], u16(WIDTH), u16(HEIGHT), u32(0x480000), u32(0x480000),
                u32(0), u16(1), compressor, u16(0x18), u16(0xFFFF), avcC));
        byte[] stbl = box("stbl", cat(full("stsd", 0, cat(u32(1), avc1)),
                full("stts", 0, cat(u32(1), u32(1), u32(DURATION))),
                full("stss", 0, cat(u32(1), u32(1))),
                full("stsc", 0, cat(u32(1), u32(1), u32(1), u32(1))),
                full("stsz", 0, cat(u32(0), u32(1), u32(sampleSize))),
                full("stco", 0, cat(u32(1), u32(sampleOffset)))));
        byte[] minf = box("minf", cat(full("vmhd", 1, new byte[8]),
                box("dinf", full("dref", 0, cat(u32(1), full("url ", 1, new byte[0])))), stbl));
        return box("moov", cat(mvhd, box("trak", cat(tkhd, box("mdia", cat(mdhd, hdlr, minf))))));
    }

    /** A NAL unit without start code: its header byte, then the payload with emulation prevention bytes. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(header);
        int zeros = 0;
        for (byte x : rbsp) {
            if (zeros >= 2 && (x & 0xFF) <= 3) {
                b.write(3);
                zeros = 0;
            }
            b.write(x);
            zeros = x == 0 ? zeros + 1 : 0;
        }
        return b.toByteArray();
    }

    private static byte[] box(String type, byte[] body) {
        return cat(u32(body.length + 8), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    private static byte[] full(String type, int flags, byte[] body) {
        return box(type, cat(u32(flags & 0xFFFFFF), body));
    }

    private static byte[] u32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] u16(int v) {
        return new byte[]{(byte) (v >>> 8), (byte) v};
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] p : parts) b.write(p, 0, p.length);
        return b.toByteArray();
    }

    /** An H.264 bit writer: fixed-width and Exp-Golomb codes. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur, n;

        Bits u(int bits, int v) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = (cur << 1) | ((v >>> i) & 1);
                if (++n == 8) {
                    out.write(cur);
                    cur = 0;
                    n = 0;
                }
            }
            return this;
        }

        Bits ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            return u(len - 1, 0).u(len, v + 1);
        }

        Bits se(int v) {
            return ue(v <= 0 ? -2 * v : 2 * v - 1);
        }

        Bits align() {
            while (n != 0) u(1, 0);
            return this;
        }

        byte[] trailing() {
            u(1, 1).align();
            return out.toByteArray();
        }
    }
}
