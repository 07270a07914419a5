package unnamed;

import java.util.ArrayList;

/**
 * Follows widgets joined by mutual anchors along one orientation and gathers sizes, weights,
 * visible ends and match-constraint widgets.
 */
public class ChainBuilder {
    public int orientation, visitCount, nonGoneCount;
    public vi firstVisible, lastNonGone, firstMatch, lastMatch;
    public boolean hasPositiveWeight, hasNegativeWeight, isSimpleChain, isRtl, hasRatio, hasMixedWeights, isBuilt;
    public ArrayList<vi> matchConstrainedWidgets;
    public float totalWeight = 0.0f;
    public int totalSize, totalSizeWithMargins, matchConstrainedCount;
    public vi firstWidget, endWidget, resultHead;

    public ChainBuilder(vi firstWidget, int orientation, boolean isRtl) {
        this.firstWidget = firstWidget;
        this.orientation = orientation;
        this.isRtl = isRtl;
    }

    public static boolean isMatchConstrained(vi widget, int orientation) {
        return widget.T() != 8
                && widget.a_19[orientation] == vi.b.MATCH_CONSTRAINT
                && (widget.a_14[orientation] == 0 || widget.a_14[orientation] == 3);
    }

    /**
     * The chain is calculated at most once. The counters only accumulate, so a second
     * calculateChain would double them.
     */
    public void ensureBuilt() {
        if (!isBuilt) {
            calculateChain();
        }
        isBuilt = true;
    }

    public final void calculateChain() {
        // Each orientation owns an anchor pair at offset and offset + 1: 0 and 1 for orientation
        // 0, 2 and 3 for orientation 1.
        int offset = orientation * 2;
        vi widget = firstWidget;
        boolean done = false;
        vi previous = widget;
        isSimpleChain = true;
        while (!done) {
            visitCount++;
            // Links from an earlier pass are cleared before this one rebuilds them.
            widget.b_11[orientation] = null;
            widget.a_22[orientation] = null;
            if (widget.T() != 8) {
                nonGoneCount++;
                // Match-constraint widgets add only their margins to totalSize, not their own
                // size.
                if (widget.s(orientation) != vi.b.MATCH_CONSTRAINT) {
                    totalSize += widget.C(orientation);
                }
                totalSize += widget.a_17[offset].e() + widget.a_17[offset + 1].e();
                totalSizeWithMargins += widget.a_17[offset].e() + widget.a_17[offset + 1].e();
                if (firstVisible == null) {
                    firstVisible = widget;
                }
                lastNonGone = widget;
                if (widget.a_19[orientation] == vi.b.MATCH_CONSTRAINT) {
                    // Modes 0, 3 and 2 all count toward matchConstrainedCount and weight. Only 0
                    // and 3 enter matchConstrainedWidgets.
                    if (widget.a_14[orientation] == 0
                            || widget.a_14[orientation] == 3
                            || widget.a_14[orientation] == 2) {
                        matchConstrainedCount++;
                        float weight = widget.a_21[orientation];
                        // Only positive weights add to totalWeight. A negative weight only sets
                        // hasNegativeWeight.
                        if (weight > 0) {
                            totalWeight += widget.a_21[orientation];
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
                        // Threads the match widgets into a list through a_22, in chain order.
                        if (lastMatch != null) {
                            lastMatch.a_22[orientation] = widget;
                        }
                        lastMatch = widget;
                    }
                    // non-zero values along the chain's direction mean the chain is not simple
                    if (orientation == 0) {
                        if (widget.f_2 != 0 || widget.h_3 != 0 || widget.i_2 != 0) {
                            isSimpleChain = false;
                        }
                    } else if (widget.g_2 != 0 || widget.j != 0 || widget.k_2 != 0) {
                        isSimpleChain = false;
                    }
                    if (widget.e_4 != 0.0f) {
                        isSimpleChain = false;
                        hasRatio = true;
                    }
                }
            }
            // Skipped on the first pass, where previous is still the first widget.
            if (previous != widget) {
                previous.b_11[orientation] = widget;
            }
            // value of the constraintAnchor
            qi next = widget.a_17[offset + 1].a_6;
            vi nextWidget = null;
            if (next != null) {
                // pick up the target (left = right.target, or right = left.target)
                nextWidget = next.a_9;
                // validate that it points back...
                if (nextWidget.a_17[offset].a_6 != null
                        && nextWidget.a_17[offset].a_6.a_9 == widget) {
                    // we have a match!
                } else {
                    // A connection that does not point back ends the chain at this widget.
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

        // The outer margins of the first and last visible widgets leave totalSize but stay in
        // totalSizeWithMargins. For example, 200 with end margins 8 and 8 becomes 184.
        if (firstVisible != null) {
            totalSize -= firstVisible.a_17[offset].e();
        }
        if (lastNonGone != null) {
            totalSize -= lastNonGone.a_17[offset + 1].e();
        }
        endWidget = widget;
        // A horizontal chain in right-to-left layout is headed by its last widget.
        if (orientation == 0 && isRtl) {
            resultHead = endWidget;
        } else {
            resultHead = firstWidget;
        }
        hasMixedWeights = hasPositiveWeight && hasNegativeWeight;
    }
}
