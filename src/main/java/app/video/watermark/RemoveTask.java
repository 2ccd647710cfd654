/*
 * Holds one removal job: id, input and output paths and author are fixed, while executionId, time
 * and duration are mutable progress fields that start at -1. equals and hashCode cover all seven
 * fields, so a task's hash changes whenever its progress fields change; a task kept in a hashed
 * collection must not be updated while it is there.
 */
package app.video.watermark;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveTask {
    public final String author;
    public long duration;
    public long executionId;
    public final String id;
    public final String input;
    public final String output;
    public int time;

    @Override
    public final int hashCode() {
        int result = this.id.hashCode() * 31;
        result = (this.input.hashCode() + result) * 31;
        result = (this.output.hashCode() + result) * 31;
        result = (this.author.hashCode() + result) * 31;
        long execution = this.executionId;
        // Each long folds to an int as its high 32 bits XOR its low 32 bits, the same rule as
        // Long.hashCode, and is mixed in with the usual multiplier 31.
        result = ((result + (int) (execution ^ (execution >>> 32))) * 31 + this.time) * 31;
        long total = this.duration;
        return result + (int) (total ^ (total >>> 32));
    }

    @Override
    public final String toString() {
        String taskId = this.id;
        String inputPath = this.input;
        String outputPath = this.output;
        String taskAuthor = this.author;
        long execution = this.executionId;
        int elapsed = this.time;
        long total = this.duration;
        return "TikRemoveTask(id=" + taskId + ", input=" + inputPath + ", output=" + outputPath + ", author=" + taskAuthor + ", executionId=" + execution + ", time=" + elapsed + ", duration=" + total + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveTask)) {
            return false;
        }
        RemoveTask other = (RemoveTask) obj;
        // The fields compared here are the same ones hashCode uses, so equal tasks always produce
        // equal hashes.
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.input, other.input)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.output, other.output)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.author, other.author)) {
            return false;
        }
        if (this.executionId != other.executionId) {
            return false;
        }
        if (this.time != other.time) {
            return false;
        }
        if (this.duration != other.duration) {
            return false;
        }
        return true;
    }

    public RemoveTask(String str, String str2, String str3, String str4) {
        this.id = str;
        this.input = str2;
        this.output = str3;
        this.author = str4;
        // -1 marks each progress field as not yet set; onStatistics relies on a time of -1 to
        // recognise the first report.
        this.executionId = -1;
        this.time = -1;
        this.duration = -1;
    }
}
