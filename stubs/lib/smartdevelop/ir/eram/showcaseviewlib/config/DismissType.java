// Stand-in for the showcaseviewlib GuideView: where a touch dismisses the guide.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType { outside, anywhere, targetView }
