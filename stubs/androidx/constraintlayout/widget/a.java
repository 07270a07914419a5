// Stand-in for constraintlayout's obfuscated custom-attribute value kept per widget state (WidgetState.attributes).
package androidx.constraintlayout.widget;

public class a {
}
