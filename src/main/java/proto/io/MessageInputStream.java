package proto.io;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.k0_2;
import com.google.protobuf.s0_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import stream.ProtoInputSource;
import stream.ProtoWritable;

/**
 * Holds either the unserialized message or, once read as bytes, a ByteArrayInputStream of it;
 * after writeTo or a whole-message read both are null.
 */
final class MessageInputStream extends InputStream implements ProtoWritable, ProtoInputSource {
    private final s0_2<?> schema;
    private ByteArrayInputStream bufferedStream;
    private k0_2 message;

    MessageInputStream(k0_2 message, s0_2<?> schema) {
        this.message = message;
        this.schema = schema;
    }

    @Override
    public int available() {
        // Before any read this reports h() of the message without serializing it.
        if (this.message != null) {
            return this.message.h();
        } else {
            return this.bufferedStream != null ? this.bufferedStream.available() : 0;
        }
    }

    @Override
    public int writeTo(OutputStream stream) throws IOException {
        int written;
        if (this.message != null) {
            written = this.message.h();
            this.message.m(stream);
            // Writes once; later calls find both fields null and return 0.
            this.message = null;
        } else if (this.bufferedStream != null) {
            written = (int) StreamUtils.copy(this.bufferedStream, stream);
            this.bufferedStream = null;
        } else {
            written = 0;
        }

        return written;
    }

    k0_2 getMessage() {
        // Throws once a read or writeTo has taken the message.
        if (this.message == null) {
            throw new IllegalStateException("message not available");
        } else {
            return this.message;
        }
    }

    @Override
    public int read() {
        if (this.message != null) {
            // A single-byte read serializes the whole message into a buffer that later reads
            // continue from.
            this.bufferedStream = new ByteArrayInputStream(this.message.j());
            this.message = null;
        }

        return this.bufferedStream != null ? this.bufferedStream.read() : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.message != null) {
            int size = this.message.h();
            // An h() of 0 ends the stream at once with no bytes.
            if (size == 0) {
                this.message = null;
                this.bufferedStream = null;
                return -1;
            } else if (length >= size) {
                // The whole message fits, so serialize it straight into the caller's buffer.
                CodedOutputStream output = CodedOutputStream.g0(buffer, offset, size);
                this.message.n(output);
                output.b0();
                output.c();
                // Both fields are cleared, so the next read returns -1.
                this.message = null;
                this.bufferedStream = null;
                return size;
            } else {
                // The request is smaller than the message, so it is served from a buffer in
                // pieces. Example: h() of 100 and length 40 return 40 bytes now and the rest on
                // later reads.
                this.bufferedStream = new ByteArrayInputStream(this.message.j());
                this.message = null;
            }
        }

        return this.bufferedStream != null ? this.bufferedStream.read(buffer, offset, length) : -1;
    }

    s0_2<?> getSchema() {
        return this.schema;
    }
}
