/*
 * Shared singleton raw ValueProvider. It wraps a ProtoMessageFactory in SupplierWrapper and then
 * through SupplierUtil.wrap, and get returns the result typed as Object, so callers must cast.
 */
package app.measurement;

import util.SupplierUtil;

public final class ResultSupplier implements ValueProvider {
  public static final ResultSupplier instance = new ResultSupplier();
  public final ValueProvider<ProtoMessage> supplier;

  public ResultSupplier() {
    ProtoMessageFactory protoMessageFactory = new ProtoMessageFactory();
    SupplierWrapper<ProtoMessage> supplierWrapper = new SupplierWrapper<>(protoMessageFactory);
    supplier = SupplierUtil.wrap(supplierWrapper);
  }

  @Override
  public final Object get() {
    return supplier.get();
  }
}
