CREATE TABLE words (id INTEGER PRIMARY KEY, word TEXT, meaning TEXT);
INSERT INTO words VALUES (1, 'Loan', 'రుణం');
INSERT INTO words VALUES (2, 'Interest', 'వడ్డీ');
INSERT INTO words VALUES (3, 'Tax', 'పన్ను');
INSERT INTO words VALUES (4, 'Savings', 'పొదుపు');
