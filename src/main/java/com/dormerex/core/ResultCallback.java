/*
 * One-method callback that receives a value of type S through onResult.
 */
package com.dormerex.core;

public interface ResultCallback <S>{
    void onResult(S s);
}
