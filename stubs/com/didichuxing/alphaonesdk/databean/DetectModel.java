// Stand-in for the alpha-one detection SDK's model descriptor (name and file of one model).
package com.didichuxing.alphaonesdk.databean;

public class DetectModel {
    public String name;
    public String path;
}
