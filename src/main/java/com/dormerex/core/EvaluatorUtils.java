package com.dormerex.core;

import java.util.List;

/**
 * Checks shared by the script runtime's operations. Written from its callers
 * (LogicalOperatorEvaluator, ObjectUtils2, OperatorEvaluator).
 */
public final class EvaluatorUtils {
    private EvaluatorUtils() {
    }

    /** The operation named by a command id such as "1"; anything else throws. */
    public static Operation parseOperation(String commandId) {
        Operation operation = null;
        if (commandId != null && !commandId.isEmpty()) {
            try {
                operation = Operation.forId(Integer.parseInt(commandId));
            } catch (NumberFormatException e) {
                operation = null;
            }
        }
        if (operation == null) {
            throw new IllegalArgumentException(String.format("Unsupported commandId %s", commandId));
        }
        return operation;
    }

    public static void checkArgumentCount(String operation, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s",
                    operation, count, args.size()));
        }
    }
}
