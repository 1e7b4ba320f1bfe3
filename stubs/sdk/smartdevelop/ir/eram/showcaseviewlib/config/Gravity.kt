// Stand-in for ShowCaseView's Gravity: auto puts the message box at the target, center in the middle
// of the screen's width.
package smartdevelop.ir.eram.showcaseviewlib.config

enum class Gravity { auto, center }
