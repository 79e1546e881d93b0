package com.jm.joinmamas.utils.error;

/**
 * Turns a throwable into an error code: the name of a constant of the view's error enum, such as
 * "CONNECTION" or "NO_AUTH". HandleError asks its mappers in order.
 */
public interface ErrorMapper {

    /**
     * The error code, or "" when this mapper does not know the throwable.
     */
    String map(Throwable error);
}
