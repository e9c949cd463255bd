/*
 * Describes one node of a decision tree whose nodes are addressed by integer index rather than by
 * reference. Separate child indices cover the left branch, the right branch and the case where the
 * tested feature is missing. featureId and threshold describe the split.
 */
package sensor;

public class TreeNode {
    /**
     * Every field is boxed, so any field left unset stays null, and unboxing it into an int or
     * double throws NullPointerException.
     */
    public Integer leftChild;//左子树索引 
    public Integer rightChild;//右子树索引 
    public Integer missChild;//空值处理索引 
    public Integer featureId;//特征列编号  
    public Double threshold;//阈值  
    public Double value;

    public Integer getFeatureId() {
        return featureId;
    }

    public Double getThreshold() {
        return threshold;
    }

    public void setLeftChild(Integer leftChild) {
        this.leftChild = leftChild;
    }

    public void setFeatureId(Integer featureId) {
        this.featureId = featureId;
    }

    /**
     * Returns null until setValue has been called.
     */
    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Integer getRightChild() {
        return rightChild;
    }

    public Integer getLeftChild() {
        return leftChild;
    }

    public Integer getMissChild() {
        return missChild;
    }

    public void setMissChild(Integer missChild) {
        this.missChild = missChild;
    }

    public void setRightChild(Integer rightChild) {
        this.rightChild = rightChild;
    }

    public void setThreshold(Double threshold) {
        this.threshold = threshold;
    }
}
