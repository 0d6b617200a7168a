/*
 * Seeds one party with two addresses and one contact detail, a merchant on that party, and a
 * product of that merchant linked to one category. All of these are inserted over plain JDBC and
 * chained by generated keys. The product is then fetched through the facade finder by id, and the
 * sizes of its nested collections are compared with the seeded counts. Last, the returned entity
 * is fed back in as a finder example.
 */
package com.midarix.venice.facade;

import static org.junit.Assert.assertEquals;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.persistence.VenMerchantProduct;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import javax.annotation.ManagedBean;
import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.sql.DataSource;

import org.junit.Test;

/**
 * Products come back from the finder with their categories, and their merchant's party
 * addresses and contact details, loaded. No facade writes merchants or parties, so the rows
 * are seeded through the container's DataSource.
 */
@ManagedBean
public class VenMerchantProductLoadingTest {

	@EJB
	private VenMerchantProductSessionEJBLocal products;

	@Resource
	private DataSource dataSource;

	@Test
	public void foundProductsArriveWithTheirCollectionsLoaded() throws Exception {
		// The @EJB and @Resource fields are first read after this call.
		Container.inject(this);
		Long productId;
		// Try-with-resources closes the connection once seeding is done and before the finder
		// runs.
		try (Connection connection = dataSource.getConnection()) {
			// Inserting "default" lets the database assign the key, which insert returns for the
			// child rows to reference.
			Long partyId = insert(connection, "insert into VenParty (partyId) values (default)");
			insert(connection, "insert into VenPartyAddress (partyId) values (?)", partyId);
			insert(connection, "insert into VenPartyAddress (partyId) values (?)", partyId);
			insert(connection, "insert into VenContactDetail (partyId) values (?)", partyId);
			Long merchantId = insert(connection, "insert into VenMerchant (partyId) values (?)", partyId);
			productId = insert(connection, "insert into VenMerchantProduct (merchantId) values (?)", merchantId);
			Long categoryId = insert(connection, "insert into VenProductCategory (productCategoryId) values (default)");
			insert(connection, "insert into VenMerchantProductCategory (productId, productCategoryId) values (?, ?)", productId, categoryId);
		}

		VenMerchantProduct example = new VenMerchantProduct();
		example.setProductId(productId);
		List<VenMerchantProduct> found = products.findByVenMerchantProductLike(example, new JPQLAdvancedQueryCriteria(), 0, 0);
		// Only one product carries this generated id.
		assertEquals(1, found.size());
		VenMerchantProduct product = found.get(0);
		assertEquals(1, product.getVenProductCategories().size());
		// Two, matching the two address rows seeded for partyId.
		assertEquals(2, product.getVenMerchant().getVenParty().getVenPartyAddresses().size());
		assertEquals(1, product.getVenMerchant().getVenParty().getVenContactDetails().size());

		// as an example, a found product matches on its id and its merchant; its collections are left out
		assertEquals(1, products.findByVenMerchantProductLike(product, new JPQLAdvancedQueryCriteria(), 0, 0).size());
	}

	/**
	 * Binds values in order to the ? placeholders, runs the statement, and returns the first
	 * generated key, or null if the driver reports none. The link-table insert ignores its result.
	 */
	private static Long insert(Connection connection, String sql, Object... values) throws Exception {
		try (PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			for (int i = 0; i < values.length; i++) {
				// JDBC parameter indexes start at 1, hence i + 1.
				statement.setObject(i + 1, values[i]);
			}
			statement.executeUpdate();
			try (ResultSet keys = statement.getGeneratedKeys()) {
				return keys.next() ? keys.getLong(1) : null;
			}
		}
	}
}
