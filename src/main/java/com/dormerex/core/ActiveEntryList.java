/*
 * Serves as the head of a lock-free linked list of job nodes and as a state source that always
 * reports itself enabled and returns itself as its delegate. In debug mode its string form lists
 * the job nodes it holds; otherwise it keeps the list's default string.
 */
package com.dormerex.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.internal.LockFreeLinkedListHead;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class ActiveEntryList extends LockFreeLinkedListHead implements StateSource {
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public ActiveEntryList getDelegate() {
        return this;
    }

    /**
     * The list is circular, so the walk starts at the head's next node and stops when it comes
     * back to the head. Only JobNode entries are printed, and the separator is written before
     * every printed entry except the first.
     */
    public final String toStringWithPrefix(String prefix) {
        StringBuilder builder = new StringBuilder();
        builder.append("List{");
        builder.append(prefix);
        builder.append("}[");
        LockFreeLinkedListNode node = (LockFreeLinkedListNode) this.getNext();
        String separator = ", ";
        boolean first = true;

        while (!Intrinsics.areEqual(node, this)) {
            LockFreeLinkedListNode next = node.getNextNode();
            if (node instanceof JobNode) {
                if (first) {
                    first = false;
                } else {
                    builder.append(separator);
                }

                builder.append((Object) node);
            }

            node = next;
        }

        String result = builder.append("]").toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }

    @Override
    public String toString() {
        return DebugKt.getDEBUG() ? toStringWithPrefix("Active") : super.toString();
    }
}
