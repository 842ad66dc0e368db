/*
 * Shared singleton ValueProvider of AdidFlags. It wraps an AdidValueFactory first in
 * SupplierWrapper and then through SupplierUtil.wrap, and get delegates to that result on every
 * call.
 */
package app.measurement;

import util.SupplierUtil;

public final class AdidFlagSupplier implements ValueProvider<AdidFlags> {
  public static final AdidFlagSupplier instance = new AdidFlagSupplier();
  public final ValueProvider<AdidFlags> supplier;

  public AdidFlagSupplier() {
    SupplierWrapper<AdidFlags> supplier;
    AdidValueFactory factory = new AdidValueFactory();
    supplier = new SupplierWrapper<>(factory);
    this.supplier = SupplierUtil.wrap(supplier);
  }

  @Override
  public final AdidFlags get() {
    return supplier.get();
  }
}
