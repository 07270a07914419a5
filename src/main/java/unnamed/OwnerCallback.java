/*
 * Relays completion to the owner's listener, tagged with the owner's key: success calls
 * notifySuccess, and both failure callbacks call notifyFailure, one taking the code from the Event
 * and one passing the int it receives.
 */
package unnamed;

public final class OwnerCallback extends BaseCallback {
    public final ConfigOwner owner;

    public OwnerCallback(ConfigOwner configOwner) {
        this.owner = configOwner;
    }

    @Override
    public final void onSucceeded() {
        ConfigOwner.getListener(this.owner).notifySuccess(ConfigOwner.getKey(this.owner));
    }

    @Override
    public final void onFailed(Event event) {
        ConfigOwner.getListener(this.owner).notifyFailure(ConfigOwner.getKey(this.owner), event.code);
    }

    @Override
    public final void onFailedWithCode(int code) {
        ConfigOwner.getListener(this.owner).notifyFailure(ConfigOwner.getKey(this.owner), code);
    }
}
