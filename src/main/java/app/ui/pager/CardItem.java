package app.ui.pager;

// Marker for the items shown as pager cards.
public interface CardItem<T> {
}
