// Stand-in for BadgeView 1.x (q.rorbin, not served here): the settings of a badge bound to a target view.
package q.rorbin.badgeview;

/**
 * Lacks many library Badge methods, such as setBadgeText and hide.
 */
public interface Badge {

    /** 0 hides the badge, a negative number shows a plain dot, above 99 shows "99+". */
    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackgroundColor(int color);

    /** Where on the target the badge sits, as {@link android.view.Gravity} flags. */
    Badge setBadgeGravity(int gravity);
}
