package com.dormerex.core;

/**
 * Context element that handles exceptions which were not handled elsewhere.
 */
public interface ExceptionHandler extends ElementContext.ContextElement {

    /**
     * Key for the [ExceptionHandler] instance in the context.
     */
    public static final Key2 KEY= Key2.INSTANCE;

    /**
     * Key for the [ExceptionHandler] instance in the context.
     */
    public static final class Key2 implements ElementContext.ElementKey<ExceptionHandler> {
        /**
         * The only instance of this key; KEY refers to the same object, so either can be used for
         * lookups.
         */
        public static final Key2 INSTANCE= new Key2();
    }

    /**
     * Handles the [exception] thrown in the given [context].
     */
    public void handleException(ElementContext context,
                                Throwable exception);


}
