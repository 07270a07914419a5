/*
 * Walks one chain of linked widgets along one orientation, starting at firstWidget. It follows
 * each widget's trailing anchor to the next widget and accepts that widget only if it links back.
 * During the walk it sums sizes and margins, counts visible and match-constraint widgets, collects
 * weights, and records whether the chain is simple or uses a ratio. It also rewrites each widget's
 * next-in-chain and next-match links for this orientation. The counters are added to and never
 * reset, so ensureBuilt runs calculateChain at most once per builder.
 */
package unnamed;

import java.util.ArrayList;

public class ChainBuilder {
    public int orientation, visitCount, nonGoneCount;
    public ConstraintWidget firstVisible, lastNonGone, firstMatch, lastMatch;
    public boolean hasPositiveWeight, hasNegativeWeight, isSimpleChain, isRtl, hasRatio, hasMixedWeights, isBuilt;
    public ArrayList<ConstraintWidget> matchConstrainedWidgets;
    public float totalWeight = 0.0f;
    public int totalSize, totalSizeWithMargins, matchConstrainedCount;
    public ConstraintWidget firstWidget, endWidget, resultHead;

    public ChainBuilder(ConstraintWidget firstWidget, int orientation, boolean isRtl) {
        this.firstWidget = firstWidget;
        this.orientation = orientation;
        this.isRtl = isRtl;
    }

    /**
     * Percent-default widgets fail this test. calculateChain still counts them in
     * matchConstrainedCount, but they never enter matchConstrainedWidgets or set a weight flag.
     */
    public static boolean isMatchConstrained(ConstraintWidget widget, int orientation) {
        return widget.getVisibility() != ConstraintWidget.GONE
                && widget.mListDimensionBehaviors[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                && (widget.mResolvedMatchConstraintDefault[orientation] == ConstraintWidget.MATCH_CONSTRAINT_SPREAD
                        || widget.mResolvedMatchConstraintDefault[orientation] == ConstraintWidget.MATCH_CONSTRAINT_RATIO);
    }

    public void ensureBuilt() {
        if (!isBuilt) {
            calculateChain();
        }
        isBuilt = true;
    }

    public final void calculateChain() {
        // Anchors are stored in pairs per orientation. Index offset is the leading side and offset
        // + 1 is the trailing side, so orientation 0 uses 0 and 1 and orientation 1 uses 2 and 3.
        int offset = orientation * 2;
        ConstraintWidget widget = firstWidget;
        boolean done = false;
        ConstraintWidget previous = widget;
        isSimpleChain = true;
        while (!done) {
            visitCount++;
            // Both links are cleared first so that links left from an earlier layout cannot
            // survive. They are set again below for the widgets that actually follow.
            widget.mNextChainWidget[orientation] = null;
            widget.mListNextMatchConstraintsWidget[orientation] = null;
            if (widget.getVisibility() != ConstraintWidget.GONE) {
                nonGoneCount++;
                if (widget.getDimensionBehaviour(orientation) != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    // Only widgets that are not match-constraint add their length.
                    // Match-constraint widgets add only their margins, because their size is
                    // resolved later.
                    totalSize += widget.getLength(orientation);
                }
                totalSize += widget.mListAnchors[offset].getMargin() + widget.mListAnchors[offset + 1].getMargin();
                totalSizeWithMargins += widget.mListAnchors[offset].getMargin() + widget.mListAnchors[offset + 1].getMargin();
                if (firstVisible == null) {
                    firstVisible = widget;
                }
                lastNonGone = widget;
                if (widget.mListDimensionBehaviors[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    if (widget.mResolvedMatchConstraintDefault[orientation] == ConstraintWidget.MATCH_CONSTRAINT_SPREAD
                            || widget.mResolvedMatchConstraintDefault[orientation] == ConstraintWidget.MATCH_CONSTRAINT_RATIO
                            || widget.mResolvedMatchConstraintDefault[orientation] == ConstraintWidget.MATCH_CONSTRAINT_PERCENT) {
                        matchConstrainedCount++;
                        float weight = widget.mWeight[orientation];
                        // Only positive weights go into totalWeight. A negative weight only sets
                        // hasNegativeWeight, and only for spread or ratio widgets.
                        if (weight > 0) {
                            totalWeight += widget.mWeight[orientation];
                        }
                        if (isMatchConstrained(widget, orientation)) {
                            if (weight < 0) {
                                hasNegativeWeight = true;
                            } else {
                                hasPositiveWeight = true;
                            }
                            if (matchConstrainedWidgets == null) {
                                matchConstrainedWidgets = new ArrayList<>();
                            }
                            matchConstrainedWidgets.add(widget);
                        }
                        if (firstMatch == null) {
                            firstMatch = widget;
                        }
                        // Threads the match widgets into a list through mListNextMatchConstraintsWidget, in
                        // chain order.
                        if (lastMatch != null) {
                            lastMatch.mListNextMatchConstraintsWidget[orientation] = widget;
                        }
                        lastMatch = widget;
                    }
                    // non-zero values along the chain's direction mean the chain is not simple
                    if (orientation == 0) {
                        if (widget.mMatchConstraintDefaultWidth != 0 || widget.mMatchConstraintMinWidth != 0
                                || widget.mMatchConstraintMaxWidth != 0) {
                            isSimpleChain = false;
                        }
                    } else if (widget.mMatchConstraintDefaultHeight != 0 || widget.mMatchConstraintMinHeight != 0
                            || widget.mMatchConstraintMaxHeight != 0) {
                        isSimpleChain = false;
                    }
                    if (widget.mDimensionRatio != 0.0f) {
                        isSimpleChain = false;
                        hasRatio = true;
                    }
                }
            }
            // previous equals widget only on the first pass, so the head is never linked to
            // itself.
            if (previous != widget) {
                previous.mNextChainWidget[orientation] = widget;
            }
            // value of the constraintAnchor
            ConstraintAnchor next = widget.mListAnchors[offset + 1].mTarget;
            ConstraintWidget nextWidget = null;
            if (next != null) {
                // pick up the target (left = right.target, or right = left.target)
                nextWidget = next.mOwner;
                // validate that it points back...
                if (nextWidget.mListAnchors[offset].mTarget != null
                        && nextWidget.mListAnchors[offset].mTarget.mOwner == widget) {
                    // we have a match!
                } else {
                    nextWidget = null;
                }
            }
            if (nextWidget != null) {
                previous = widget;
                widget = nextWidget;
            } else {
                done = true;
            }
        }

        if (firstVisible != null) {
            totalSize -= firstVisible.mListAnchors[offset].getMargin();
        }
        if (lastNonGone != null) {
            totalSize -= lastNonGone.mListAnchors[offset + 1].getMargin();
        }
        // endWidget is the last widget reached, even if it is GONE, whereas lastNonGone skips GONE
        // widgets.
        endWidget = widget;
        // For a horizontal right-to-left chain, resultHead is the far end instead of firstWidget.
        if (orientation == 0 && isRtl) {
            resultHead = endWidget;
        } else {
            resultHead = firstWidget;
        }
        hasMixedWeights = hasPositiveWeight && hasNegativeWeight;
    }
}
