// Stand-in for KOOM v1's obfuscated size constants holder
// (com.kwai.koom.javaoom.common.hundredtwelvektvli_2.hundredtwelvektvli_3).
package com.kwai.koom.javaoom.common.hundredtwelvektvli_2;

public final class hundredtwelvektvli_3 {
    public static final int KB = 1024;
    public static final int MB = 1024 * KB;

    private hundredtwelvektvli_3() {
    }
}
