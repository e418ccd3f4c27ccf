/*
 * Wraps Apache's MultipartEntity so that writing the request body reports progress. writeTo hands
 * the parent a CountingOutputStream wrapped around the real stream. Each write through it adds its
 * byte count to a running total and passes that total to the ProgressListener, so the listener
 * sees cumulative bytes rather than chunk sizes.
 */
package com.lorvatix.api;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class AndroidMultiPartEntity extends MultipartEntity{

    private ProgressListener listener;

    public AndroidMultiPartEntity(ProgressListener listener) {
        super();
        this.listener = listener;
    }

    public AndroidMultiPartEntity(final HttpMultipartMode mode,
                                  final ProgressListener listener) {
        super(mode);
        this.listener = listener;
    }

    public AndroidMultiPartEntity(HttpMultipartMode mode, final String boundary,
                                  final Charset charset, final ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        // A fresh counting stream is created on each call, so a second writeTo restarts the total
        // from zero.
        super.writeTo(new CountingOutputStream(outstream, this.listener));
    }

    public static class CountingOutputStream extends FilterOutputStream {
        private long transferred;
        private ProgressListener listener;

        public CountingOutputStream(final OutputStream out,
                                    final ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.transferred = 0;
        }

        /**
         * Forwards the whole range in one call instead of FilterOutputStream's byte-by-byte
         * default, giving one listener call per chunk. For example, writes of 4096 and then 1000
         * bytes report 4096 and then 5096.
         */
        public void write(byte[] b, int offset, int len) throws IOException {
            out.write(b, offset, len);
            this.transferred += len;
            // The listener must be non-null; it is called with no check on every write.
            this.listener.transferred(this.transferred);
        }

        public void write(int b) throws IOException {
            out.write(b);	
            this.transferred++;
            this.listener.transferred(this.transferred);
        }
    }

    public interface ProgressListener {
        void transferred(long num);
    }
   
}
