/*
 * Immutable holder built from one JSON object of the app list; all three strings come straight
 * from that object.
 */
package moreapps;

/**
 * One app of the more-apps grid: its name and icon address, shown in the grid, and the link a tap
 * opens.
 */
public final class AppItem {
    public final String name;
    public final String image;
    public final String link;

    public AppItem(String name, String image, String link) {
        this.name = name;
        this.image = image;
        this.link = link;
    }
}
