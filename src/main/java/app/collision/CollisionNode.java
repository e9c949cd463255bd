/*
 * Tests rectangle overlap between two wrapped CollisionItem values and orders nodes by x. Each
 * test reads positions through getRecordX/getRecordY and sizes from the items, then reports a hit
 * only when the gaps on both axes come out negative.
 */
package app.collision;

public class CollisionNode implements Comparable<CollisionNode> {

    public CollisionNode mHitTarget = null;  // 与该目标相碰撞
    public boolean mIsFixed = false;
    public CollisionItem item;

    public CollisionNode(CollisionItem item) {
        this.item = item;
    }

    public CollisionItem getItem() {
        return item;
    }

    /**
     * Reads from the item passed in, not this node's own item, so one helper serves both sides of
     * a comparison.
     */
    public final double getRecordX(CollisionItem collisionItem) {
        return collisionItem.getX();
    }

    public final double getRecordY(CollisionItem collisionItem) {
        return collisionItem.getY();
    }

    /**
     * 检测自己与目标node是否相交
     */
    public boolean collidesWith(CollisionNode oNode) {
        CollisionItem target = oNode.getItem();
        double sourceX = getRecordX(this.item);
        double sourceY = getRecordY(this.item);
        double targetX = getRecordX(target);
        double targetY = getRecordY(target);

        // Center distance minus half the summed widths: with centers 0 and 8 and widths 10 and 6
        // the gap is exactly 0, which is not a hit, so edges that only touch do not count.
        double dx = Math.abs(sourceX - targetX) - (target.getWidth() + this.item.getWidth()) / 2f;
        double dy = Math.abs(sourceY - targetY) - (target.getHeight() + this.item.getHeight()) / 2f;

        return dx < 0 && dy < 0;
    }

    /**
     * 按照x的大小设定优先级
     */
    @Override
    public int compareTo(CollisionNode oNode) {
        // Nodes with equal x compare as 0 whatever their y or size.
        CollisionItem target = oNode.getItem();
        double thisX = getRecordX(this.item);
        double oX = getRecordX(target);
        if (thisX < oX) return -1;
        else if (thisX > oX) return 1;
        return 0;
    }

    /**
     * 增加一个偏移边界
     * 如果小于这个边界也认为是相交的
     */
    public boolean collidesWithMargin(CollisionNode oNode, double offset) {
        CollisionItem target = oNode.getItem();
        double sourceX = getRecordX(this.item);
        double sourceY = getRecordY(this.item);
        double sourceW = this.item.getWidth();
        double sourceH = this.item.getHeight();

        double targetX = getRecordX(target);
        double targetY = getRecordY(target);
        double targetW = target.getWidth();
        double targetH = target.getHeight();

        double dx, dy;
        // Here the x gap subtracts the width of whichever item has the smaller x, then both gaps
        // shrink by twice the offset; for source 0 with width 10, target 14 and offset 3, dx is 4
        // - 6 = -2, a hit if dy is also negative.
        if (sourceX < targetX) {
            dx = Math.abs(sourceX - targetX) - sourceW;
        } else {
            dx = Math.abs(sourceX - targetX) - targetW;
        }
        dx = dx - offset * 2f;
        dy = Math.abs(sourceY - targetY) - (sourceH + targetH) / 2f - offset * 2f;

        return dx < 0 && dy < 0;
    }

    /**
     * 另一种碰撞方式，如果自己的右侧和对方碰撞，也认为已经相交
     */
    public boolean collidesWithOffset(CollisionNode oNode) {
        CollisionItem target = oNode.getItem();
        double sourceX = getRecordX(this.item);
        double sourceY = getRecordY(this.item);
        double targetX = getRecordX(target);
        double targetY = getRecordY(target);

        double dx = Math.abs(sourceX - targetX) - (target.getWidth() + this.item.getWidth()) / 2f;
        double dy = Math.abs(sourceY - targetY) - (target.getHeight() + this.item.getHeight()) / 2f;

        boolean withoutOffset = dx < 0 && dy < 0;
        if (withoutOffset) return true;

        // Retests against the target moved left by this item's width; for source 0, both widths 4
        // and target 7, dx is 3 but this gives |0 - 3| - 4 = -1, a hit when dy is negative.
        boolean isRightCrossTarget = Math.abs(sourceX - (targetX - this.item.getWidth())) - (target.getWidth() + this.item.getWidth()) / 2f < 0;
        if (isRightCrossTarget && dy < 0) {
            return true;
        }
        return false;
    }
}
