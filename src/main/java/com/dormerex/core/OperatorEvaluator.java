package com.dormerex.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluates the operations listed in supportedOperations. Written from its only subclass,
 * LogicalOperatorEvaluator.
 */
public abstract class OperatorEvaluator {
    public final List<Operation> supportedOperations = new ArrayList<>();

    public abstract CachedItem evaluate(String operation, CallContext callContext, List list);

    /** Throws for an operation this evaluator does not evaluate. */
    public final CachedItem handleUnsupported(String operation) {
        if (!supportedOperations.contains(EvaluatorUtils.parseOperation(operation))) {
            throw new IllegalArgumentException("Command not supported");
        }
        throw new UnsupportedOperationException("Command not implemented: " + operation);
    }
}
