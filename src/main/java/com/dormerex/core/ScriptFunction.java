/*
 * A script-level function value that keeps parameter names, a list of body steps and the scope it
 * was created in. call binds arguments in a child of that captured scope, then evaluates the body
 * steps in order and stops at the first ReturnValue.
 */
package com.dormerex.core;

import java.util.ArrayList;
import java.util.List;

public final class ScriptFunction extends BaseFunction implements NotificationCache {

    public final List<String> paramNames;
    public final List<CachedItem> body;
    public CallContext scope;

    /**
     * Both lists are copied, so changing one copy's lists leaves the other unaffected, but the
     * scope object is shared.
     */
    public ScriptFunction(ScriptFunction other) {
        super(other.name);
        paramNames = new ArrayList<>(other.paramNames.size());
        paramNames.addAll(other.paramNames);
        body = new ArrayList<>(other.body.size());
        body.addAll(other.body);
        scope = other.scope;
    }

    public ScriptFunction(String name, List<CachedItem> paramNames, List<CachedItem> body, CallContext scope) {
        super(name);
        this.paramNames = new ArrayList<>();
        this.scope = scope;
        if (!paramNames.isEmpty()) {
            for (CachedItem item : paramNames) {
                this.paramNames.add(item.asString());
            }
        }
        this.body = new ArrayList<>(body);
    }

    @Override
    public final CachedItem call(CallContext context, List<CachedItem> args) {
        // The child scope comes from the captured scope, not from the caller's context, so body
        // lookups go through the defining scope.
        CallContext scope = this.scope.createChild();
        // Parameters without a matching argument are bound to UNDEFINED.
        for (int i = 0; i < this.paramNames.size(); i++) {
            CachedItem paramValue;
            if (i < args.size()) {
                // Arguments are evaluated in the caller's context, and arguments beyond the
                // parameter count are never evaluated. For example, with parameters (a, b) and
                // arguments [x, y, z], a and b get the values of x and y, and z is skipped.
                CachedItem resolvedValue = context.evaluate(args.get(i));
                scope.assign(this.paramNames.get(i), resolvedValue);
            } else {
                paramValue = CachedItem.UNDEFINED;
                scope.assign(this.paramNames.get(i), paramValue);
            }
        }

        for (CachedItem step : body) {
            CachedItem result = scope.evaluate(step);
            if (result instanceof Reference) {
                result = scope.evaluate(step);
            }
            if (result instanceof ReturnValue) {
                return ((ReturnValue) result).getReturnValue();
            }
        }

        // A body that finishes without producing a ReturnValue yields UNDEFINED.
        return CachedItem.UNDEFINED;
    }

    @Override
    public final CachedItem copy() {
        return new ScriptFunction(this);
    }
}
