// Stand-in for the onehybrid SDK's InvokeMessage: one JS bridge call (module, function, args).
package com.didi.onehybrid.jsbridge;

public class InvokeMessage {
    public final String moduleName;
    public final String functionName;
    public final String args;

    public InvokeMessage(String moduleName, String functionName, String args) {
        this.moduleName = moduleName;
        this.functionName = functionName;
        this.args = args;
    }
}
