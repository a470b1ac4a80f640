/*
 * Wraps an input stream so that skip keeps going until the requested count is skipped or the
 * stream ends. A zero-progress skip is resolved by reading a single byte.
 */
package com.mivorio.dev8656.app252746;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FullySkippingInputStream extends FilterInputStream {
    
    public FullySkippingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public final long skip(long n) throws IOException {
        long totalSkipped = 0;
        while (totalSkipped < n) {
            long skipped;
            skipped = this.in.skip(n - totalSkipped);
            if (skipped == 0) {
                // The underlying stream made no progress; read a byte to detect the end of the stream.
                int b = read();
                if (b == -1) {
                    break;
                } else {
                    skipped = 1;
                }
            }
            totalSkipped += skipped;
        }
        return totalSkipped;
    }
}
