// Stand-in for the navigation SDK's model base class (model.BaseModel): a typed record.
package model;

public class BaseModel {
    public int type;
}
