/*
 * Stand-in for Android's "AndroidKeyStore" security provider, which Robolectric lacks and which
 * MasterKeys and EncryptedSharedPreferences (androidx.security:security-crypto, through Tink) need
 * for PrefStore's PIN store. It offers a KeyStore holding secret keys and an AES KeyGenerator
 * that takes a KeyGenParameterSpec and stores a random key of the spec's size under the spec's
 * alias. Keys are plain AES keys kept in memory for the life of the process, so the JVM's own
 * "AES/GCM/NoPadding" cipher uses them; nothing is hardware-backed and nothing is written to
 * disk. The host (the tests and the start example) installs it with install(); the app does not.
 */
package androidkeystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreProvider extends Provider {
  public static final String NAME = "AndroidKeyStore";

  private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

  private static final Map<String, Date> CREATED = new ConcurrentHashMap<>();

  public AndroidKeyStoreProvider() {
    super(NAME, "1.0", "In-memory stand-in for the Android keystore");
    putService(new Service(this, "KeyStore", NAME, KeyStoreImpl.class.getName(), null, null));
    putService(new Service(this, "KeyGenerator", "AES", AesKeyGenerator.class.getName(), null, null));
  }

  /**
   * Adds the provider unless this class already is installed. One loaded by another class loader
   * (an earlier Robolectric sandbox) is replaced, since it would not know this loader's
   * KeyGenParameterSpec.
   */
  public static synchronized void install() {
    Provider installed = Security.getProvider(NAME);
    if (installed != null && installed.getClass() == AndroidKeyStoreProvider.class) {
      return;
    }
    if (installed != null) {
      Security.removeProvider(NAME);
    }
    Security.addProvider(new AndroidKeyStoreProvider());
  }

  /**
   * The keystore view of the shared key map. Loading needs no stream or password.
   */
  public static final class KeyStoreImpl extends KeyStoreSpi {
    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }

    @Override
    public void engineLoad(KeyStore.LoadStoreParameter param) {
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
      throw new UnsupportedOperationException("AndroidKeyStore cannot be exported");
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
      return KEYS.get(alias);
    }

    @Override
    public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
      SecretKey key = KEYS.get(alias);
      return key == null ? null : new KeyStore.SecretKeyEntry(key);
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
      return null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
      return null;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
      return CREATED.get(alias);
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      if (!(key instanceof SecretKey)) {
        throw new UnsupportedOperationException("only secret keys are supported");
      }
      store(alias, (SecretKey) key);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      throw new UnsupportedOperationException("encoded keys are not supported");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
      throw new UnsupportedOperationException("certificates are not supported");
    }

    @Override
    public void engineDeleteEntry(String alias) {
      KEYS.remove(alias);
      CREATED.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
      return Collections.enumeration(KEYS.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public int engineSize() {
      return KEYS.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
      return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
      return null;
    }
  }

  /**
   * Generates a random AES key of the spec's size (128 bits when the spec sets none, as on
   * Android) and stores it under the spec's keystore alias, replacing any key there.
   */
  public static final class AesKeyGenerator extends KeyGeneratorSpi {
    private KeyGenParameterSpec spec;

    private SecureRandom random;

    @Override
    protected void engineInit(SecureRandom random) {
      throw new UnsupportedOperationException("AndroidKeyStore needs a KeyGenParameterSpec");
    }

    @Override
    protected void engineInit(int keySize, SecureRandom random) {
      throw new UnsupportedOperationException("AndroidKeyStore needs a KeyGenParameterSpec");
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidAlgorithmParameterException {
      if (!(params instanceof KeyGenParameterSpec)) {
        throw new InvalidAlgorithmParameterException("AndroidKeyStore needs a KeyGenParameterSpec");
      }
      int size = ((KeyGenParameterSpec) params).getKeySize();
      if (size != -1 && size != 128 && size != 192 && size != 256) {
        throw new InvalidAlgorithmParameterException("unsupported AES key size: " + size);
      }
      this.spec = (KeyGenParameterSpec) params;
      this.random = random != null ? random : new SecureRandom();
    }

    @Override
    protected SecretKey engineGenerateKey() {
      if (spec == null) {
        throw new IllegalStateException("not initialised");
      }
      int size = spec.getKeySize() == -1 ? 128 : spec.getKeySize();
      byte[] bytes = new byte[size / 8];
      random.nextBytes(bytes);
      SecretKey key = new SecretKeySpec(bytes, "AES");
      store(spec.getKeystoreAlias(), key);
      return key;
    }
  }

  private static void store(String alias, SecretKey key) {
    KEYS.put(alias, key);
    CREATED.put(alias, new Date());
  }
}
