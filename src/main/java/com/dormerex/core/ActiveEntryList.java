package com.dormerex.core;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveEntryList extends LinkedEntryHead implements StateSource {
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public ActiveEntryList getList() {
        return this;
    }

    /**
     * Walks the circular list from the head's next node until it returns to the head, and prints
     * only ActiveEntry nodes. The next node is read before each append.
     */
    public final String toStringWithPrefix(String prefix) {
        StringBuilder builder = new StringBuilder();
        builder.append("List{");
        builder.append(prefix);
        builder.append("}[");
        LinkedEntry node = (LinkedEntry) this.getNext();
        String separator = ", ";
        boolean first = true;

        while (!Intrinsics.areEqual(node, this)) {
            LinkedEntry next = node.getNextNode();
            if (node instanceof ActiveEntry) {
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
        // Entries are listed only when DebugSettings.isDebug() is true.
        return DebugSettings.isDebug() ? toStringWithPrefix("Active") : super.toString();
    }
}
