// Stand-in for ShowCaseView's DismissType: which touch dismisses the guide (outside the message box,
// anywhere, or on the target view).
package smartdevelop.ir.eram.showcaseviewlib.config

enum class DismissType { outside, anywhere, targetView }
