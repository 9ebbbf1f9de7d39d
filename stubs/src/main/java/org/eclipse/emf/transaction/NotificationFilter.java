// Stand-in for the EMF Transaction library class org.eclipse.emf.transaction.NotificationFilter (called members only).
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Chooses the notifications that a {@link ResourceSetListener} is told of. */
public abstract class NotificationFilter {

	/** Every notification. */
	public static final NotificationFilter ANY = new NotificationFilter() {
		@Override
		public boolean matches(Notification notification) {
			return true;
		}
	};

	/** Every notification that is not a touch. */
	public static final NotificationFilter NOT_TOUCH = new NotificationFilter() {
		@Override
		public boolean matches(Notification notification) {
			return !notification.isTouch();
		}
	};

	NotificationFilter() {
		super();
	}

	public abstract boolean matches(Notification notification);

	public NotificationFilter and(final NotificationFilter other) {
		final NotificationFilter self = this;
		return new NotificationFilter() {
			@Override
			public boolean matches(Notification notification) {
				return self.matches(notification) && other.matches(notification);
			}
		};
	}

	public NotificationFilter or(final NotificationFilter other) {
		final NotificationFilter self = this;
		return new NotificationFilter() {
			@Override
			public boolean matches(Notification notification) {
				return self.matches(notification) || other.matches(notification);
			}
		};
	}

	public NotificationFilter negated() {
		final NotificationFilter self = this;
		return new NotificationFilter() {
			@Override
			public boolean matches(Notification notification) {
				return !self.matches(notification);
			}
		};
	}

	/** Notifications of changes to the given feature. */
	public static NotificationFilter createFeatureFilter(final EStructuralFeature feature) {
		return new NotificationFilter() {
			@Override
			public boolean matches(Notification notification) {
				return notification.getFeature() == feature;
			}
		};
	}

	/** Notifications of changes to the feature with that ID of a notifier of that type (a Class or an EClass). */
	public static NotificationFilter createFeatureFilter(final Object ownerType, final int featureId) {
		return new NotificationFilter() {
			@Override
			public boolean matches(Notification notification) {
				Object notifier = notification.getNotifier();
				if (ownerType instanceof EClass) {
					EClass eClass = (EClass) ownerType;
					return notifier instanceof EObject && eClass.isSuperTypeOf(((EObject) notifier).eClass())
							&& notification.getFeature() == eClass.getEStructuralFeature(featureId);
				}
				Class<?> type = (Class<?>) ownerType;
				return type.isInstance(notifier) && notification.getFeatureID(type) == featureId;
			}
		};
	}

	public static NotificationFilter createNotifierFilter(final Object notifier) {
		return new NotificationFilter() {
			@Override
			public boolean matches(Notification notification) {
				return notification.getNotifier() == notifier;
			}
		};
	}

	public static NotificationFilter createEventTypeFilter(final int eventType) {
		return new NotificationFilter() {
			@Override
			public boolean matches(Notification notification) {
				return notification.getEventType() == eventType;
			}
		};
	}

	public static NotificationFilter createNotifierTypeFilter(final EClass eClass) {
		return new NotificationFilter() {
			@Override
			public boolean matches(Notification notification) {
				Object notifier = notification.getNotifier();
				return notifier instanceof EObject && eClass.isSuperTypeOf(((EObject) notifier).eClass());
			}
		};
	}

	public static NotificationFilter createNotifierTypeFilter(final Class<?> type) {
		return new NotificationFilter() {
			@Override
			public boolean matches(Notification notification) {
				return type.isInstance(notification.getNotifier());
			}
		};
	}

	/** A filter whose subclass decides in {@link #matches(Notification)}. */
	public abstract static class Custom extends NotificationFilter {
		public Custom() {
			super();
		}
	}
}
