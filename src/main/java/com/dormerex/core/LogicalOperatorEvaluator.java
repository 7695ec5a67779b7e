/*
 * Evaluates AND, NOT and OR over a list of unresolved arguments, resolving each through the call
 * context only when it is needed. AND and OR short-circuit and return an operand object itself
 * rather than a new boolean, while NOT always builds a fresh BooleanValue.
 */
package com.dormerex.core;

import java.util.List;

public final class LogicalOperatorEvaluator extends OperatorEvaluator {
    public LogicalOperatorEvaluator() {
        supportedOperations.add(Operation.AND);
        supportedOperations.add(Operation.NOT);
        supportedOperations.add(Operation.OR);
    }

    @Override
    public final CachedItem evaluate(String operation, CallContext callContext, List list) {
        Operation addOp = Operation.ADD;
        // ordinals: 1 = AND, 47 = NOT, 50 = OR
        int ordinal = EvaluatorUtils.parseOperation(operation).ordinal();
        // Anything other than the three registered operations falls through to handleUnsupported.
        if (ordinal != 1) {
            if (ordinal == 47) {
                EvaluatorUtils.checkArgumentCount(Operation.NOT.name(), 1, list);
                CachedItem item = callContext.resolve((CachedItem) list.get(0));
                return new BooleanValue(!item.booleanValue());
            }
            if (ordinal != 50) {
                return super.handleUnsupported(operation);
            }
            EvaluatorUtils.checkArgumentCount(Operation.OR.name(), 2, list);
            CachedItem item = callContext.resolve((CachedItem) list.get(0));
            // A true first argument is returned as is and the second is never resolved.
            if (item.booleanValue()) {
                return item;
            }
        } else {
            EvaluatorUtils.checkArgumentCount(Operation.AND.name(), 2, list);
            CachedItem item = callContext.resolve((CachedItem) list.get(0));
            // A false first argument ends AND without resolving the second.
            if (!item.booleanValue()) {
                return item;
            }
        }

        // Reached only when AND's first argument is true or OR's is false, so the resolved second
        // argument is the answer; for example, false OR x yields x.
        return callContext.resolve((CachedItem) list.get(1));
    }
}
