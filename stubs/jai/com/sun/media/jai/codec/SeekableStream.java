// Stand-in for the JAI class com.sun.media.jai.codec.SeekableStream, written for EMP:
// a plain wrapper around an InputStream (seeking is not offered).
package com.sun.media.jai.codec;

import java.io.IOException;
import java.io.InputStream;

public class SeekableStream extends InputStream {
    private final InputStream in;

    private SeekableStream(InputStream in) {
        this.in = in;
    }

    public static SeekableStream wrapInputStream(InputStream is, boolean canSeekBackwards) {
        return new SeekableStream(is);
    }

    @Override public int read() throws IOException { return in.read(); }
    @Override public int read(byte[] b, int off, int len) throws IOException { return in.read(b, off, len); }
    @Override public long skip(long n) throws IOException { return in.skip(n); }
    @Override public int available() throws IOException { return in.available(); }
    @Override public void close() throws IOException { in.close(); }
}
