package proto.io;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import io.grpc.Drainable;
import io.grpc.KnownLength;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds either the unserialized message or, once read as bytes, a ByteArrayInputStream of it;
 * after drainTo or a whole-message read both are null.
 */
final class MessageInputStream extends InputStream implements Drainable, KnownLength {
    private final Parser<?> schema;
    private ByteArrayInputStream bufferedStream;
    private MessageLite message;

    MessageInputStream(MessageLite message, Parser<?> schema) {
        this.message = message;
        this.schema = schema;
    }

    @Override
    public int available() {
        // Before any read this reports getSerializedSize() of the message without serializing it.
        if (this.message != null) {
            return this.message.getSerializedSize();
        } else {
            return this.bufferedStream != null ? this.bufferedStream.available() : 0;
        }
    }

    @Override
    public int drainTo(OutputStream stream) throws IOException {
        int written;
        if (this.message != null) {
            written = this.message.getSerializedSize();
            this.message.writeTo(stream);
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

    MessageLite getMessage() {
        // Throws once a read or drainTo has taken the message.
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
            this.bufferedStream = new ByteArrayInputStream(this.message.toByteArray());
            this.message = null;
        }

        return this.bufferedStream != null ? this.bufferedStream.read() : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.message != null) {
            int size = this.message.getSerializedSize();
            // A getSerializedSize() of 0 ends the stream at once with no bytes.
            if (size == 0) {
                this.message = null;
                this.bufferedStream = null;
                return -1;
            } else if (length >= size) {
                // The whole message fits, so serialize it straight into the caller's buffer.
                CodedOutputStream output = CodedOutputStream.newInstance(buffer, offset, size);
                this.message.writeTo(output);
                output.flush();
                output.checkNoSpaceLeft();
                // Both fields are cleared, so the next read returns -1.
                this.message = null;
                this.bufferedStream = null;
                return size;
            } else {
                // The request is smaller than the message, so it is served from a buffer in
                // pieces. Example: getSerializedSize() of 100 and length 40 return 40 bytes now and the rest on
                // later reads.
                this.bufferedStream = new ByteArrayInputStream(this.message.toByteArray());
                this.message = null;
            }
        }

        return this.bufferedStream != null ? this.bufferedStream.read(buffer, offset, length) : -1;
    }

    Parser<?> getSchema() {
        return this.schema;
    }
}
