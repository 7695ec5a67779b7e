/*
 * A cancellation exception that carries its Job and compares by message, job and cause. Its
 * behaviour follows kotlinx.coroutines debug mode: outside it no stack trace is captured and
 * createError returns null; inside it the trace is kept and createError returns a copy chained to
 * this one.
 */
package com.dormerex.a;

import com.dormerex.core.Job;
import com.dormerex.core.ThrowableProvider;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.DebugKt;

public final class JobCancellationException extends CancellationException implements ThrowableProvider<JobCancellationException> {
    /**
     * Being transient, the job is skipped by Java serialization, so a deserialized instance has a
     * null job.
     */
    public final transient Job job;

    public JobCancellationException(String str, Throwable throwable, Job job) {
        super(str);
        this.job = job;
        if (throwable != null) {
            this.initCause(throwable);
        }
    }

    @Override
    public JobCancellationException createError() {
        // A copy is made only in debug mode. It keeps this message and job and takes this instance
        // as its cause. A null message makes requireNonNull throw.
        if (DebugKt.getDEBUG()) {
            String message = this.getMessage();
            Objects.requireNonNull(message);
            return new JobCancellationException(message, this, this.job);
        }
        return null;
    }

    @Override
    public boolean equals(Object object) {
        if (object != this) {
            if (object instanceof JobCancellationException) {
                JobCancellationException other = (JobCancellationException) object;
                if (Objects.equals(other.getMessage(), this.getMessage()) && Objects.equals(other.job, this.job) && Objects.equals(other.getCause(), this.getCause())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public Throwable fillInStackTrace() {
        if (DebugKt.getDEBUG()) {
            return super.fillInStackTrace();
        }
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public int hashCode() {
        String message = this.getMessage();
        Objects.requireNonNull(message);
        int n = message.hashCode();
        int n2 = this.job.hashCode();
        Throwable cause = this.getCause();
        int n3 = cause != null ? cause.hashCode() : 0;
        // Combines the message, job and cause hashes as a base-31 polynomial, with a null cause
        // counting as 0. For hashes 1, 2 and 0 this gives (1 × 31 + 2) × 31 + 0 = 1023. Message
        // and job must be non-null.
        return ((n * 31 + n2) * 31 + n3);
    }

    @Override
    public String toString() {
        return super.toString() + "; job=" + this.job;
    }

}
