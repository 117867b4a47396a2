// Stand-in for Firebase Performance's message base (the served one hides the setters called): a
// message and its builder.
package unnamed;

public abstract class ProtoMessage {
    /** A new message holding the same values. */
    protected abstract ProtoMessage copy();

    public static class Builder<M extends ProtoMessage> {
        public M instance;
        private boolean built;

        public Builder(M instance) {
            this.instance = instance;
        }

        /** Called before each write: once a message was built, writes go to a copy of it. */
        @SuppressWarnings("unchecked")
        public void prepareForWrite() {
            if (built) {
                instance = (M) instance.copy();
                built = false;
            }
        }

        public M build() {
            built = true;
            return instance;
        }
    }
}
