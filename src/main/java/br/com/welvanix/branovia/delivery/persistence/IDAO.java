/*
 * CRUD contract that each DAO class implements for its own entity type.
 */
package br.com.welvanix.branovia.delivery.persistence;

import java.util.List;

public interface IDAO<T> {

    public List<T> buscarTodos();

    public void deleteAll();

    public void delete(T entity);

    public void edit(T entity);

    public long insert(T entity);
}
