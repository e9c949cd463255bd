/*
 * Computes a placement anchor for a second element so it sits above, below, left or right of a
 * main element. Each function takes the main anchor as fractions of the main element's size, plus
 * both elements' pixel sizes, turns the chosen offset into pixels, and divides by the current
 * element's width or height. The functions share only the padding constants, so they can be called
 * in any order.
 */
package app.layout

class AnchorLayout {

    companion object AnchorOffsets {
        /**
         * Only alignAbove has a nonzero gap (4 pixels); the other three paddings add nothing to
         * their formulas.
         */
        private const val TOP_PADDING: Float = 4f;
        private const val BOTTOM_PADDING: Float = 0f;
        private const val LEFT_PADDING: Float = 0f;
        private const val RIGHT_PADDING: Float = 0f;

        fun alignAbove(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor{
            var scaledAnchor = Anchor()
            // Only anchors with both coordinates inside 0..1 are placed; otherwise the default anchor is returned.
            if(!(mainAnchor.x > 1f) && !(mainAnchor.x < 0f)
                && !(mainAnchor.y > 1f) && !(mainAnchor.y < 0f)
            ) {
                scaledAnchor = Anchor()
                val anchorWidth:Float = mainAnchor.x * mainWidth
                // Pixel distance from the anchor up to the main top edge, plus padding, in current
                // heights: mainHeight 100, y 0.25, curHeight 50 gives (100-25+4)/50 = 1.58, so y
                // becomes -1.58.
                val anchorHeight:Float = (mainHeight - mainAnchor.y * mainHeight + TOP_PADDING) /(1.0f* curHeight)
                scaledAnchor.x = mainAnchor.x;
                scaledAnchor.y = -anchorHeight;
            }
            return scaledAnchor
        }

        fun alignLeft(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor{
            var scaledAnchor = Anchor()
            if(!(mainAnchor.x > 1f) && !(mainAnchor.x < 0f)
                && !(mainAnchor.y > 1f) && !(mainAnchor.y < 0f)
            ) {
                scaledAnchor = Anchor()
                val anchorWidth:Float = mainAnchor.x * mainWidth
                val anchorHeight:Float = mainHeight * mainAnchor.y
                // mainWidth 200, x 0.5, curWidth 50 gives (200-100+0)/50 = 2, so x becomes -2.
                scaledAnchor.x = -((mainWidth - anchorWidth + LEFT_PADDING) /(1.0f* curWidth));
                // mainHeight 100, y 0.5, curHeight 20 gives 0.5 + (50-20)/50 = 1.1; a y of 0 makes
                // anchorHeight 0, so the float division yields infinity or NaN.
                scaledAnchor.y = mainAnchor.y + (anchorHeight - curHeight) / anchorHeight;
            }
            return scaledAnchor
        }

        fun alignBelow(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor{
            var scaledAnchor = Anchor()
            if(!(mainAnchor.x > 1f) && !(mainAnchor.x < 0f)
                && !(mainAnchor.y > 1f) && !(mainAnchor.y < 0f)
            ) {
                scaledAnchor = Anchor()
                val anchorWidth:Float = mainAnchor.x * mainWidth
                // mainHeight 100, y 0.25, curHeight 50 gives 25/50 = 0.5, so y becomes 1.5.
                val anchorHeight:Float = (mainHeight * mainAnchor.y + BOTTOM_PADDING)/(1.0f* curHeight)
                scaledAnchor.x = mainAnchor.x;
                scaledAnchor.y = 1 + anchorHeight;
            }
            return scaledAnchor
        }

        fun alignRight(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor{
            var scaledAnchor = Anchor()
            if(!(mainAnchor.x > 1f) && !(mainAnchor.x < 0f)
                && !(mainAnchor.y > 1f) && !(mainAnchor.y < 0f)
            ) {
                scaledAnchor = Anchor()
                val anchorWidth:Float = mainWidth * mainAnchor.x
                val anchorHeight:Float = mainHeight * mainAnchor.y
                // mainWidth 200, x 0.5, curWidth 50 gives 1 + 100/50 = 3.
                scaledAnchor.x = 1 + (anchorWidth + RIGHT_PADDING) /(1.0f* curWidth);
                scaledAnchor.y = mainAnchor.y + (anchorHeight - curHeight) / anchorHeight;
            }
            return scaledAnchor
        }

    }
}
