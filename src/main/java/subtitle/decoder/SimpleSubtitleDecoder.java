/*
 * Pools subtitle input and output buffers and decodes queued input in time order once playback
 * reaches it. Callers take one input buffer at a time with dequeueInputBuffer, hand it back with
 * queueInputBuffer, and poll for results with dequeueOutputBuffer. dequeueOutputBuffer only
 * processes inputs whose time is not past the position set by setPositionUs. Subclasses supply
 * decode, isDecodeRequired and createSubtitle. Output buffers return to the pool when their
 * release calls releaseOutputBuffer.
 */
package subtitle.decoder;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import com.google.android.exoplayer2.decoder.DecoderOutputBuffer.Owner;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

abstract class SimpleSubtitleDecoder implements SubtitleDecoder {
    private final ArrayDeque<TimedInputBuffer> availableInputBuffers = new ArrayDeque<>();
    private final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
    /**
     * Ordered by TimedInputBuffer.compareTo, so poll yields the earliest timestamp, with
     * end-of-stream buffers after all others.
     */
    private final PriorityQueue<TimedInputBuffer> queuedInputBuffers;
    private long playbackPositionUs;
    /**
     * The one buffer handed out but not yet queued; dequeueInputBuffer's state check allows at
     * most one to be outstanding.
     */
    private TimedInputBuffer dequeuedInputBuffer;
    /**
     * Grows with each queued buffer, so buffers with equal timestamps keep the order in which they
     * were queued.
     */
    private long nextSequenceNumber;

    public SimpleSubtitleDecoder() {
        // Ten reusable input buffers; once all are out, dequeueInputBuffer returns null until some
        // are decoded, dropped or flushed.
        int avaiInpBufInitCount = 10;
        for (int i = 0; i < avaiInpBufInitCount; ++i) {
            availableInputBuffers.add(new TimedInputBuffer());
        }

        this.availableOutputBuffers = new ArrayDeque<>();
        // Only two output buffers exist, so the caller can hold at most two results;
        // dequeueOutputBuffer returns null until one is released.
        int avaiOutBufInitCount = 2;
        for (int i = 0; i < avaiOutBufInitCount; ++i) {
            // Each output buffer's release calls back into releaseOutputBuffer, which clears it
            // and returns it to this pool.
            availableOutputBuffers.add(new ReleasableOutputBuffer(this::releaseOutputBuffer));
        }

        this.queuedInputBuffers = new PriorityQueue<>();
    }

    @Override
    public void release() {
    }

    protected abstract void decode(SubtitleInputBuffer inputBuffer);

    protected abstract Subtitle createSubtitle();

    protected abstract boolean isDecodeRequired();

    @Override
    public void setPositionUs(long positionUs) {
        this.playbackPositionUs = positionUs;
    }

    @Override
    public SubtitleInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
        // Throws if the previously dequeued buffer has not been queued yet.
        Assertions.checkState(this.dequeuedInputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        } else {
            this.dequeuedInputBuffer = this.availableInputBuffers.pollFirst();
            return this.dequeuedInputBuffer;
        }
    }

    @Override
    public void queueInputBuffer(SubtitleInputBuffer inputBuffer) throws SubtitleDecoderException {
        // Only the buffer most recently handed out may be queued.
        Assertions.checkArgument(inputBuffer == this.dequeuedInputBuffer);
        TimedInputBuffer timedInputBuffer = (TimedInputBuffer) inputBuffer;
        // Decode-only buffers go straight back to the pool without being queued or decoded.
        if (timedInputBuffer.isDecodeOnly()) {
            this.releaseInputBuffer(timedInputBuffer);
        } else {
            timedInputBuffer.sequenceNumber = this.nextSequenceNumber++;
            this.queuedInputBuffers.add(timedInputBuffer);
        }

        this.dequeuedInputBuffer = null;
    }

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
        // Checking this first guarantees that the pollFirst calls below find a buffer.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        } else {
            // Runs while the earliest queued buffer is due, meaning its time is at or before the
            // playback position. For example, with the position at 5000 and buffers queued at 3000
            // and 7000, only the 3000 buffer is taken.
            while (!this.queuedInputBuffers.isEmpty() && !(Util.castNonNull(this.queuedInputBuffers.peek()).timeUs > this.playbackPositionUs)) {
                TimedInputBuffer inputBuffer = Util.castNonNull(this.queuedInputBuffers.poll());
                SubtitleOutputBuffer outputBuffer;
                // An end-of-stream input is answered without calling decode: the input returns to
                // the pool and the flagged output is returned.
                if (inputBuffer.isEndOfStream()) {
                    outputBuffer = Util.castNonNull(this.availableOutputBuffers.pollFirst());
                    outputBuffer.addFlag(4);
                    this.releaseInputBuffer(inputBuffer);
                    return outputBuffer;
                }

                this.decode(inputBuffer);
                // When this is false, the input is recycled and the loop moves on, so one call can
                // consume several due inputs.
                if (this.isDecodeRequired()) {
                    Subtitle subtitle = this.createSubtitle();
                    outputBuffer = Util.castNonNull(this.availableOutputBuffers.pollFirst());
                    outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                    this.releaseInputBuffer(inputBuffer);
                    return outputBuffer;
                }

                this.releaseInputBuffer(inputBuffer);
            }

            // Null means either nothing is due yet or every due input was consumed without
            // producing output.
            return null;
        }
    }

    @Override
    public void flush() {
        // Returns all queued buffers and the outstanding dequeued buffer to the pool, so the
        // caller must dequeue again; output buffers still held by the caller are not reclaimed
        // here.
        this.nextSequenceNumber = 0L;
        this.playbackPositionUs = 0L;

        while (!this.queuedInputBuffers.isEmpty()) {
            this.releaseInputBuffer(Util.castNonNull(this.queuedInputBuffers.poll()));
        }

        if (this.dequeuedInputBuffer != null) {
            this.releaseInputBuffer(this.dequeuedInputBuffer);
            this.dequeuedInputBuffer = null;
        }

    }

    /**
     * Lets subclasses take an output buffer directly from the pool; returns null when the pool is
     * empty.
     */
    protected final SubtitleOutputBuffer getAvailableOutputBuffer() {
        return this.availableOutputBuffers.pollFirst();
    }

    protected void releaseOutputBuffer(SubtitleOutputBuffer outputBuffer) {
        outputBuffer.clear();
        this.availableOutputBuffers.add(outputBuffer);
    }

    protected final long getPlaybackPositionUs() {
        return this.playbackPositionUs;
    }

    /**
     * The buffer is cleared before reuse so it carries no data or flags from its previous use.
     */
    private void releaseInputBuffer(TimedInputBuffer inputBuffer) {
        inputBuffer.clear();
        this.availableInputBuffers.add(inputBuffer);
    }

    private static final class ReleasableOutputBuffer extends SubtitleOutputBuffer {

        private Owner<ReleasableOutputBuffer> owner;

        /**
         * In this decoder the owner is its releaseOutputBuffer method, passed as a method
         * reference.
         */
        public ReleasableOutputBuffer(Owner<ReleasableOutputBuffer> owner) {
            this.owner = owner;
        }

        @Override
        public final void release() {
            this.owner.releaseOutputBuffer(this);
        }
    }

    private static final class TimedInputBuffer extends SubtitleInputBuffer implements Comparable<TimedInputBuffer> {

        /**
         * Assigned in queueInputBuffer and used to break ties between equal timestamps.
         */
        private long sequenceNumber;

        @Override
        public int compareTo(TimedInputBuffer other) {
            // End-of-stream buffers sort after every other buffer, whatever their time.
            if (this.isEndOfStream() != other.isEndOfStream()) {
                return this.isEndOfStream() ? 1 : -1;
            } else {
                // Only the sign of the difference is returned. For example, two buffers at 1000
                // with sequence numbers 3 and 5 give -1, so the buffer queued earlier comes first.
                long timeDiff = this.timeUs - other.timeUs;
                if (timeDiff == 0L) {
                    timeDiff = this.sequenceNumber - other.sequenceNumber;
                    if (timeDiff == 0L) {
                        return 0;
                    }
                }

                return timeDiff > 0L ? 1 : -1;
            }
        }
    }
}
